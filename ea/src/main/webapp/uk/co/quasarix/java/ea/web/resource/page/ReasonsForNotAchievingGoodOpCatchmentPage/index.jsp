<%@ page contentType="text/html;charset=UTF-8" %><!DOCTYPE html>
<html>
<head><title>Operational catchment reasons for not achieving good</title></head>
<body>
<h1>Operational catchment reasons for not achieving good</h1>
<pre>${it.json}</pre>
<pre>${it.jsonHierarchy}</pre>
<pre>${it.filters}</pre>
</body>
</html>
